#!/bin/sh
# STAND-IN for a printer: installs and starts CUPS (Debian's cups, cups-bsd and
# printer-driver-cups-pdf) with a cups-pdf queue "PDF" as the default printer. Each print job
# then lands as a PDF in ~/PDF of the user who printed. Run it once, as root:
#   sh stubs/printer.sh
set -e
export DEBIAN_FRONTEND=noninteractive
apt-get install -y -q cups cups-bsd printer-driver-cups-pdf
pgrep -x cupsd > /dev/null || cupsd
for i in 1 2 3 4 5 6 7 8 9 10; do lpstat -r > /dev/null 2>&1 && break; sleep 1; done
ppd=$(ls /usr/share/ppd/cups-pdf/*.ppd | head -n 1)
lpadmin -p PDF -E -v cups-pdf:/ -P "$ppd"
lpadmin -d PDF
lpstat -d
