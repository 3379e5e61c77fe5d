#!/bin/sh
# Draws the placeholder images the app loads from assets (general._picdic = File.DirAssets):
# one plain shape each, colours that tell the states apart; words only where a button has none.
# Needs ImageMagick's convert (Debian: apt-get install -y imagemagick).
set -e
cd "$(dirname "$0")/.."
IM=/usr/bin/convert
[ -x "$IM" ] || IM=convert
png() { # png <file> <drawing...>
  f=$1; shift
  "$IM" "$@" -strip -define png:exclude-chunks=date,time "$f"
}
# worded <file> <colour> <points> <offset> <word> <drawing...>: the drawing with an Arabic word put
# on it (pango joins the letters and runs them right to left; -annotate would not).
worded() {
  f=$1 c=$2 p=$3 o=$4 w=$5; shift 5
  "$IM" "$@" \( +size -background none -fill "$c" -font "DejaVu Sans Bold" pango:"<span size='$((p * 1024))'>$w</span>" \) \
    -gravity center -geometry "$o" -composite -strip -define png:exclude-chunks=date,time "$f"
}

# Connection button background (main, shortcuts, trans _btnstylex): connected, not connected,
# waiting for the server. Black button text stays readable on all three.
# The button has no caption, so each picture carries its word.
for s in on:#43A047:ON off:#9E9E9E:OFF wait:#FFB300:WAIT; do
  n=${s%%:*}; c=${s#*:}; w=${c#*:}; c=${c%%:*}
  png "$n.png" -size 96x96 xc:none -fill "$c" -draw "roundrectangle 2,2 93,93 14,14" \
    -font DejaVu-Sans-Bold -pointsize 24 -fill black -gravity center -annotate +0+0 "$w"
done
# Message box icon (general._msgboxx2): a blue disc.
png msg.png -size 48x48 xc:none -fill '#1E88E5' -draw "circle 24,24 24,3"
# QR log-in image on the logon screen (main qrimg): a dark square.
png QR.png -size 128x128 xc:none -fill '#263238' -draw "roundrectangle 4,4 123,123 10,10" \
  -font DejaVu-Sans-Bold -pointsize 40 -fill white -gravity center -annotate +0+0 QR
# Grid delete column (activityelements, sale_bill, rec, totals): red square, grey when disabled,
# with the word "delete".
worded delete2.png white 10 +0+0 حذف -size 48x48 xc:none -fill '#E53935' -draw "roundrectangle 4,4 43,43 8,8"
worded delete3.png '#616161' 10 +0+0 حذف -size 48x48 xc:none -fill '#BDBDBD' -draw "roundrectangle 4,4 43,43 8,8"
# Settings picture (main and shortcuts imageview2): a grey box with the word "settings".
worded settings.png black 15 +0+0 اعدادات -size 96x72 xc:none -fill '#C0C0C0' -draw "roundrectangle 2,2 93,69 10,10"
# Sync result per document in the trans grid: green disc accepted, red disc rejected.
png true.png -size 48x48 xc:none -fill '#43A047' -draw "circle 24,24 24,3"
png false.png -size 48x48 xc:none -fill '#E53935' -draw "circle 24,24 24,3"

# Grid page buttons (sale_bill): blue triangles, grey when disabled; next points left (Arabic
# reads right to left), previous points right. The word ("next", "previous") stands under each.
worded Next.gif '#0D47A1' 11 +0+22 التالي -size 64x64 xc:none -fill '#1E88E5' -draw "polygon 46,2 46,38 14,20"
worded NextDisable.gif '#616161' 11 +0+22 التالي -size 64x64 xc:none -fill '#BDBDBD' -draw "polygon 46,2 46,38 14,20"
worded Prev.gif '#0D47A1' 11 +0+22 السابق -size 64x64 xc:none -fill '#1E88E5' -draw "polygon 18,2 18,38 50,20"
worded PrevDisable.gif '#616161' 11 +0+22 السابق -size 64x64 xc:none -fill '#BDBDBD' -draw "polygon 18,2 18,38 50,20"
# Document status band shown over a viewed document (activityelements, "<Trans>.gif"):
# 1 = accepted by the server (light green), 2 = rejected (light red; 3 shows as 2).
"$IM" -size 320x40 xc:none -fill '#A5D6A7' -draw "roundrectangle 1,1 318,38 10,10" 1.gif
"$IM" -size 320x40 xc:none -fill '#EF9A9A' -draw "roundrectangle 1,1 318,38 10,10" 2.gif

# Form background (activityelements s.bmp): a near-white, black text reads well on it.
"$IM" -size 64x64 xc:'#FAFAF5' -type TrueColor -strip BMP3:s.bmp
# Main section toggle buttons (stylemdl._swithmainbuttons): two blues, black text readable.
"$IM" -size 160x64 xc:'#90CAF9' -type TrueColor -strip BMP3:but_blue_normal.9x.bmp
"$IM" -size 160x64 xc:'#42A5F5' -type TrueColor -strip BMP3:but_blue_focused_pressed.9.bmp
