/*
 * Decodes one camera frame into barcode text with ZXing's MultiFormatReader, which is set up once
 * in the constructor. Each decode call wraps the frame in a PlanarRotatedYUVLuminanceSource,
 * binarizes it with HybridBinarizer and decodes it. The reader is reset after every attempt. The
 * method returns null when no code is found or when any error is thrown.
 */
package eu.branebex.labs.android.camview.scanner.decoder.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import eu.branebex.labs.android.camview.scanner.decoder.BarcodeDecoder;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class ZXDecoder implements BarcodeDecoder
{
    protected Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    private MultiFormatReader reader;


    public ZXDecoder()
    {

        reader = new MultiFormatReader();
        // The reader looks for every ZXing format, reads text as UTF-8 and uses TRY_HARDER, which
        // is slower but more thorough.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }


    @Override
    public String decode(final byte[] frame, final int width, final int height)
    {
        Result result = null;

        try
        {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new PlanarRotatedYUVLuminanceSource(frame, width, height, 0, 0, width, height, true)));
            // decodeWithState uses the hints already given to setHints rather than taking new ones
            // on each call.
            result = reader.decodeWithState(bitmap);
        }
        catch (Throwable e)
        {
            // A frame with no readable code ends here as well, so result stays null and the method
            // returns null.
            e.printStackTrace();
        }
        finally
        {
            // This runs on success and on failure, so the reader is always cleared before the next
            // frame.
            reader.reset();
        }

        return result != null ? result.getText() : null;
    }
}
