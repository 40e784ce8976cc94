// Stand-in for AndroidX CompositePageTransformer (androidx.viewpager2:viewpager2): only the members this app calls.
// Runs each added transformer on the page, in the order they were added.
package androidx.viewpager2.widget;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class CompositePageTransformer implements ViewPager2.PageTransformer {
    private final List<ViewPager2.PageTransformer> mTransformers = new ArrayList<>();

    public void addTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        mTransformers.add(transformer);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        for (ViewPager2.PageTransformer transformer : mTransformers) {
            transformer.transformPage(page, position);
        }
    }
}
