/*
 * Shows a modal dialog, owned by the launch pad main frame, that displays the progress-bar.gif
 * image on a white panel under a title taken from the "LaunchPadScreenLog" screen map. The
 * constructor calls initializeComponents, which loads the map, the panels, the icon and the label,
 * and then createUI, which sets the title, places each component with fixed bounds and centers the
 * dialog on the screen.
 */
package com.weldazo.log.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundPanelUI;
import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * LogAnimation.java
 * Log Animation frame
 *
 */
public class LogAnimation extends JDialog{
	
	private static final long serialVersionUID = -8129756833911155612L;

	private RoundPanelUI m_mainPanel;	
	
	private ImageIcon m_imageIcon;
	
	private JLabel m_label;
	
	private JPanel m_imagePanel;
	//font for the dialog and label
	Font m_t3Font = ConstantClass.T3FONT; 
	/**
	 * Instance variable for map.
	 */
	private Map map = null;

	/**
	 * Initialize the UI Components
	 */
	public LogAnimation() {
		super (LaunchPadUI.getLaunchPadUI ().getMainFrame ());
		setModal(true);
		// initializeComponents must run first, because createUI uses map and all of the components
		// it creates.
		initializeComponents();
		createUI();
	}	
	
	private void initializeComponents(){
		map=LPadLogHandler.getScreenMap("LaunchPadScreenLog");	
		m_mainPanel = new RoundPanelUI();
		m_imagePanel= new JPanel();		
		//Call resource Manager.
 		m_imageIcon = new ImageIcon (ResourceManager.getResourceManager ().
 				getResourceURL ("com/weldazo/gps/resource/image/"+"progress-bar.gif"));
		m_label = new JLabel(m_imageIcon);
	}
	
	/**
	 * Include Graphics Component to the Main Panel
	 */
	public void createUI(){		
		this.setResizable(false);
		this.setSize(new Dimension(400,120));
		this.setTitle((String)map.get("title_retrievinglog"));
		this.setFont(m_t3Font);
		
		// With a null layout, only the setBounds calls below position and size the children.
		m_mainPanel.setLayout(null);		
			
		m_imagePanel.setLayout(null);
		m_imagePanel.setBackground(Color.white);
		// These bounds match the 400x120 dialog size, shifted 2 pixels from the top-left corner.
		m_imagePanel.setBounds(2,2,400,120);
		m_label.setBounds(7,3,350,100);
		m_label.setFont(m_t3Font);	
		m_imagePanel.add(m_label);		
		m_imagePanel.updateUI();
						
		m_mainPanel.add(m_imagePanel);
  		getContentPane().add(m_mainPanel);

		// Centering has to come after setSize, because it reads the dialog's width and height. On
		// a 1920x1080 screen the dialog is placed at (760, 480).
		this.setLocation(this);		
	}

	   /**
     * Set the Dialog at the Center of the Screen
     */
    private void setLocation(JDialog dialog) {
        Toolkit toolkit = null;
        Dimension dimension = null;    
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight =(int) dimension.getHeight();
        int nScreenWidth =(int) dimension.getWidth();
        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();
        // Integer division drops the half pixel when a difference is odd.
        dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);     
    }
}
