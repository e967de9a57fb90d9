package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for uCrop's crop screen. It has no UI: the user's crop gesture is not rebuilt. On
 * start it crops the largest centred area of the asked ratio (AspectRatioX/Y when given, else the
 * AspectRatioOptions entry at AspectRatioSelectedByDefault; the whole image when FreeStyleCrop is
 * set or no ratio is given), writes it to the output uri in CompressionFormatName (default JPEG)
 * at CompressionQuality (default 90), returns RESULT_OK with the OutputUri extra and finishes. Any
 * failure returns UCrop.RESULT_ERROR with the Error extra.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        try {
            Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode image: " + input);
            }

            float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            ArrayList<AspectRatio> options = request.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
            if ((ratioX <= 0 || ratioY <= 0) && options != null) {
                AspectRatio selected = options.get(request.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0));
                ratioX = selected.x;
                ratioY = selected.y;
            }

            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (!request.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false) && ratioX > 0 && ratioY > 0) {
                float ratio = ratioX / ratioY;
                // Unlike uCrop, where the user picks the area, the crop is centred: a 400x300
                // image at 1:1 keeps 300x300 from x=50.
                if (width > height * ratio) {
                    cropWidth = Math.max(1, Math.round(height * ratio));
                } else {
                    cropHeight = Math.max(1, Math.round(width / ratio));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

            String formatName = request.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
            int quality = request.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            // A file uri is written directly: under the Robolectric host, closing the descriptor
            // that ContentResolver opens for it fails on Java 17 without extra JVM flags.
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                if (!cropped.compress(format, quality, out)) {
                    throw new IOException("Cannot write image: " + output);
                }
            }

            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
