// Stand-in for the scanner SDK's decoder: decoding hands on to zxing, and the registered parsers
// name the kind of the code found.
package com.taobao.ma.analyze.api;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaAnalyzeAPI {
    private static final List<MaResultParser> PARSERS = new ArrayList<>();

    public static void registerResultParser(MaResultParser parser) {
        PARSERS.add(parser);
    }

    /**
     * Decodes the region of a camera frame; null when no code of the wanted kinds is in it. The
     * region is given by its edges; the part inside the frame is read.
     */
    public static MaResult decode(YuvImage image, Rect region, MaType... types) {
        int left = Math.max(0, region.left);
        int top = Math.max(0, region.top);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getYuvData(),
                image.getWidth(), image.getHeight(), left, top,
                Math.min(region.right, image.getWidth()) - left, Math.min(region.bottom, image.getHeight()) - top, false);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
        for (MaResultParser parser : PARSERS) {
            MaResult maResult = parser.parse(result);
            if (maResult != null) {
                return Arrays.asList(types).contains(maResult.getType()) ? maResult : null;
            }
        }
        return null;
    }
}
