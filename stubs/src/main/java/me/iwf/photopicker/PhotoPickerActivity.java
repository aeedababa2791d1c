// Stand-in for me.iwf.photopicker.PhotoPickerActivity: the device's pictures in a grid (the image
// picker stand-in's screen); it returns up to the asked count of paths under RESULT_OK as
// "SELECTED_PHOTOS", GIFs left out unless asked for.
package me.iwf.photopicker;

import android.content.Intent;

import com.evvenia.imagepicker.ui.image.ImageGridActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoPickerActivity extends ImageGridActivity {

    @Override
    protected void loadItems() {
        super.loadItems();
        // GIFs are recognised here only by a ".gif" name ending, in any case; the real PhotoPicker
        // filters by MediaStore MIME type instead.
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (paths.get(i) != null && paths.get(i).toLowerCase().endsWith(".gif")) {
                    paths.remove(i);
                    items.remove(i);
                }
            }
        }
    }

    @Override
    protected boolean isMultiMode() {
        return pickLimit() > 1;
    }

    @Override
    protected int pickLimit() {
        return getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
    }

    @Override
    protected void deliver() {
        ArrayList<String> photos = new ArrayList<>();
        for (Serializable item : picked) {
            photos.add(paths.get(items.indexOf(item)));
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
