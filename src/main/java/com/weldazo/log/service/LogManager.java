package com.weldazo.log.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class LogManager {
	/**
	 * Returns an empty list when the folder is missing or cannot be listed. Names of subfolders
	 * are included, and the order is whatever listFiles gives.
	 */
	public List getLogFileNameList(String parentPath)
	{
		File parentFile = new File (parentPath);
		File files[] = parentFile.listFiles();
		List fileList = new ArrayList();
		
		if(files != null)
		{
			for (int i=0 ; i< files.length ; i++)
			{
				String strFileName = files[i].getName();
				fileList.add(strFileName);
			}
		}
		return fileList;	
	}
	
	/**
	 * The result depends on recreating the file, not on the first delete. It is true whenever a
	 * zero-length file could be written, even if delete failed.
	 */
	public boolean delete(File logFile,String strType)
	{
		boolean bDeleted = logFile.delete();
		// Leave an empty file in place of the deleted one
		RandomAccessFile file = null;
		try {
			// "rwd" makes the truncation reach the device before returning.
			file = new RandomAccessFile(logFile, "rwd");
			file.setLength(0);
			file.close();
			bDeleted = true;
		} catch (FileNotFoundException e) {
			bDeleted = false;
		} catch (IOException e) {
			bDeleted = false;
		}
		
		/*
		 * Fall back to the log controller when the file could not be cleared.
		 */
		if(bDeleted == false)
		{
			LogController logController = null;
			
			// Any type other than network uses event deletion. An exception here is swallowed and
			// leaves the result false.
			try {
				logController = LogController.getLogController();
				if(strType.equals(LogController.NETWORK))
				{
					bDeleted = logController.deleteNetworkLogFile(logFile);
				}
				else
				{
					bDeleted = logController.deleteEventLogFile(logFile);
				}
				
			} catch (Exception e) {
				
			}
		}
		
		return bDeleted;
	}
	/**
	 * Copies byte by byte and replaces any existing newFile. The streams are closed also when
	 * opening, reading or writing throws.
	 */
	public void save(File logFile,File newFile) throws IOException
	{
		try (FileInputStream fileInputStream = new FileInputStream(logFile);
			FileOutputStream fileOutputStream = new FileOutputStream(newFile))
		{
			int i=-1;
			
			while((i = fileInputStream.read())!= -1)
			{
				fileOutputStream.write(i);
			}
		}
	}
	public File getLogFile(String fileName,String parentPath)
	{
		// Only builds the path. The file may not exist.
		File file = new File(parentPath,fileName);
		return file;
	}
}
