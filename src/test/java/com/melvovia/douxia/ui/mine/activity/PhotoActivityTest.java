/*
 * Opens PhotoActivity with a PhotoOptions extra holding three photos and a start index of 1. The
 * test then deletes through the viewer until it finishes and checks the list it hands back.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.main.activity.ProfileScreens;
import org.junit.Test;
import org.robolectric.*;
import java.util.*;

/** A profile's photos in the photo viewer: opened at the photo clicked; deleting returns what is left. */
public class PhotoActivityTest extends ProfileScreens {

    @Test
    public void photosOpenAtThePositionAndDeleteDownToNone() {
        PhotoActivity.PhotoOptions options = new PhotoActivity.PhotoOptions();
        options.setPhotos(Arrays.asList("a.jpg", "b.jpg", "c.jpg")).setPosition(1).setShowDelete(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("photoOptions", options);
        PhotoActivity a = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // The position is zero-based, so index 1 reads 2/3. Deleting b.jpg leaves a.jpg and c.jpg,
        // and index 1 now shows c.jpg as 2/2.
        assertEquals("2/3", text(a, R.id.tv_indicator));
        a.findViewById(R.id.iv_delete).performClick();
        assertEquals("2/2", text(a, R.id.tv_indicator));
        a.findViewById(R.id.iv_delete).performClick();
        a.findViewById(R.id.iv_delete).performClick();
        // The third delete empties the list, which closes the viewer with an empty photos list in
        // its result.
        assertTrue(a.isFinishing());
        assertEquals(new ArrayList<String>(), shadowOf(a).getResultIntent().getStringArrayListExtra("photos"));
    }
}
