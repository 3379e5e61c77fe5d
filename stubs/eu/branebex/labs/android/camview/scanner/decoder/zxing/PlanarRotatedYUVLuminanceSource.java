// Stand-in for the camera view library's PlanarRotatedYUVLuminanceSource
// (eu.branebex.labs.android.camview.scanner.decoder.zxing). Written from its caller ZXDecoder.
// A zxing LuminanceSource over the Y (luminance) plane of a YUV preview frame: the crop
// (left, top, width, height) turned 90 degrees clockwise, as a landscape camera frame looks on a
// portrait screen, and mirrored when reverseHorizontal is set.
package eu.branebex.labs.android.camview.scanner.decoder.zxing;

import com.google.zxing.LuminanceSource;

public class PlanarRotatedYUVLuminanceSource extends LuminanceSource {
    private final byte[] luminances;

    public PlanarRotatedYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
            int width, int height, boolean reverseHorizontal) {
        super(height, width);
        if (left + width > dataWidth || top + height > dataHeight)
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        luminances = new byte[width * height];
        // Row y of the turned image is column (left + y) of the frame, read from bottom to top.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                int outX = reverseHorizontal ? height - 1 - x : x;
                luminances[y * height + outX] = yuvData[(top + height - 1 - x) * dataWidth + left + y];
            }
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int w = getWidth();
        if (row == null || row.length < w)
            row = new byte[w];
        System.arraycopy(luminances, y * w, row, 0, w);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }
}
