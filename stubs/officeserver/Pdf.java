// Stand-in for the office PC's report printer (a replacement, not the original): a minimal PDF 1.4
// writer, plain text pages, one line per row, A4, the standard Courier font (WinAnsi). The standard
// fonts have no Arabic glyphs, so characters outside Latin-1 are drawn as '?'; the document title is
// kept whole (Unicode) in the document information.
package officeserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private Pdf() {
    }

    static byte[] write(String title, List<List<String>> pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        // objects: 1 catalog, 2 pages, 3 font, 4 info, then page i = 5 + 2i and its content = 6 + 2i
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(5 + 2 * i).append(" 0 R ");
        List<byte[]> objs = new ArrayList<>();
        objs.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objs.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>"));
        objs.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>"));
        objs.add(ascii("<< /Title " + utf16(title) + " /Producer (officeserver) >>"));
        for (int i = 0; i < n; i++) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            text.writeBytes(ascii("BT /F1 9 Tf 12 TL 40 800 Td\n"));
            for (String line : pages.get(i)) {
                text.writeBytes(ascii("("));
                text.writeBytes(latin1(line.length() > 95 ? line.substring(0, 95) : line));
                text.writeBytes(ascii(") Tj T*\n"));
            }
            text.writeBytes(ascii("ET\n"));
            byte[] stream = text.toByteArray();
            objs.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + 2 * i) + " 0 R >>"));
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.writeBytes(ascii("<< /Length " + stream.length + " >>\nstream\n"));
            content.writeBytes(stream);
            content.writeBytes(ascii("endstream"));
            objs.add(content.toByteArray());
        }
        out.writeBytes(ascii("%PDF-1.4\n"));
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.size());
            out.writeBytes(ascii((i + 1) + " 0 obj\n"));
            out.writeBytes(objs.get(i));
            out.writeBytes(ascii("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(ascii(sb.toString()));
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A literal string body in WinAnsi: Latin-1 as is, other characters '?', ( ) \ escaped. */
    private static byte[] latin1(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else if ((c >= 32 && c < 127) || (c >= 160 && c <= 255)) sb.append(c);
            else sb.append('?');
        }
        return ascii(sb.toString());
    }

    private static String utf16(String s) {
        StringBuilder sb = new StringBuilder("<FEFF");
        for (char c : s.toCharArray()) sb.append(String.format("%04X", (int) c));
        return sb.append('>').toString();
    }
}
