/*
 * Media-scan completion callback whose handler takes no action on the scanned path or URI and
 * keeps no reference to its owning task.
 */
package ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(GirlMainActivity.StickerAdapter.LoadTask owner) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
