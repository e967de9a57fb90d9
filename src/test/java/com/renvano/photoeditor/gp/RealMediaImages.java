package com.renvano.photoeditor.gp;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The host's part for MediaStore.Images.Media.getBitmap: Robolectric's own shadow answers it
 * with a blank 100x100 bitmap whatever the uri holds. This one decodes the image at full size
 * and throws IOException when it can't, as a device does. Registered in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed even when decoding fails. A missing uri throws
        // FileNotFoundException, which is an IOException.
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode.
            if (bitmap == null) {
                throw new IOException("Unable to decode " + uri);
            }
            return bitmap;
        }
    }
}
