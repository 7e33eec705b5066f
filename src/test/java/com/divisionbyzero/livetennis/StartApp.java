/*
 * Unlike the tests beside it, this class resets nothing and asserts nothing: the app runs with its
 * own settings and whatever state it starts with, and a person reads the output.
 */
package com.divisionbyzero.livetennis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.data.SinglesRankingFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start: Robolectric launches MainActivity as its host would, against the rankings server
 * the setting names (stubs/rankings-server.sh), waits for the first refresh, prints what the
 * screen shows and writes target/screen.png. Not part of the test run (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait's result is ignored, so after a timeout the screen is still printed and drawn
        // as it stands.
        AppTestSupport.idleUntil(() -> {
            // The cast expects the ranking list to be the first screen.
            SinglesRankingFragment ranking = (SinglesRankingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return ranking.swipeRefreshLayout != null && !ranking.swipeRefreshLayout.isRefreshing();
        });
        SinglesRankingFragment ranking = (SinglesRankingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("== " + activity.getTitle());
        for (String row : AppTestSupport.rowTexts(ranking.listView)) {
            System.out.println(row);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. GraphicsMode NATIVE is what makes
        // Robolectric actually render into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }
}
