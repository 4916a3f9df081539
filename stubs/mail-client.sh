#!/bin/sh
# STAND-IN for the desktop mail client: takes a mail the way xdg-email does
# (--subject S, --body B, --attach FILE ..., addresses) and, instead of sending it, writes it as a
# text file into a folder: its subject, body, addresses and each attachment's name and contents.
#
# Use: set MailClientCommand in LaunchPad.properties (working directory) to
#   MailClientCommand=/path/to/stubs/mail-client.sh /path/to/mailbox
folder=$1
shift
mkdir -p "$folder" || exit 1
mail=$(mktemp "$folder/mail-XXXXXX.txt") || exit 1
while [ $# -gt 0 ]; do
	case $1 in
	--subject) echo "Subject: $2" >> "$mail"; shift 2 ;;
	--body) echo "Body: $2" >> "$mail"; shift 2 ;;
	--attach)
		{ echo "Attachment: $2"; cat "$2" && echo "End of attachment: $2"; } >> "$mail" || exit 1
		shift 2 ;;
	*) echo "To: $1" >> "$mail"; shift ;;
	esac
done
