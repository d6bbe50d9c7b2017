/*
 * Checks that ButterKnife fills seven view fields of WebviewActivity. A fresh Unbinder nulls all
 * seven, and a second unbind throws IllegalStateException, which the test expects.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import static org.junit.Assert.*;

import android.content.*;

import butterknife.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import java.util.Arrays;

import utils.CommonMethods;

@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {

    @Test(expected = IllegalStateException.class)
    public void unbindClearsTheSevenBoundViewsOnce() {
        // A config without category ads is written before the activity is built.
        CommonMethods.updateConfig(RuntimeEnvironment.getApplication(), "{\"showCatAd\":false}");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, new Intent()).setup().get();
        // After setup, none of the seven fields may be null.
        assertFalse(Arrays.asList(views(page)).contains(null));
        Unbinder unbinder = ButterKnife.bind(page);
        unbinder.unbind();
        assertArrayEquals(new Object[7], views(page));
        // The second unbind on the same Unbinder is the call expected to throw.
        unbinder.unbind();
    }

    private static Object[] views(WebviewActivity page) {
        return new Object[] {page.layHeader, page.webview, page.layProgress, page.imagBack, page.headerTitle,
                page.bannerContainer, page.imagShare};
    }
}
