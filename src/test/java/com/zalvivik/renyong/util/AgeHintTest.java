/*
 * Robolectric tests for the age hint: a badge added to the activity's decor view after a delay, a
 * draggable variant, and an image added to a given FrameLayout. All of them open AgeHintActivity
 * with the hint text. Time is driven in milliseconds on the main looper, and the newest decor
 * child is taken as the badge. AgeHint keeps type, hint and autoClose in static fields, so
 * tearDown restores the values captured when the test instance was built.
 */
package com.zalvivik.renyong.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilor.vivo.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeHintTest {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
    String type = AgeHint.nianling, content = AgeHint.ageHintContent;

    @After
    public void tearDown() {
        AgeHint.resetTypeAndHint(type, content);
        AgeHint.autoClose = true;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The badge is added after every other view, so it is the decor view's last child.
     */
    View last() {
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void assertOpensHint(String text) {
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(AgeHintActivity.class.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(AgeHintActivity.class, i).setup().get();
        assertEquals(text, ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void hintAppearsAfterDelayAndFadesOut() {
        int before = decor.getChildCount();
        AgeHint.showAgeHint(act, 1000);
        // Timeline: nothing at 999 ms, badge at 1000 ms, still there 7900 ms after appearing, gone
        // by 10100 ms; with autoClose false it stays past 20 s.
        idle(999);
        assertEquals(before, decor.getChildCount());
        idle(1);
        assertTrue(last() instanceof AgeHint.AgeHintBtn);
        idle(7900);
        assertTrue(last() instanceof AgeHint.AgeHintBtn);
        idle(2200);
        assertEquals(before, decor.getChildCount());
        AgeHint.autoClose = false;
        AgeHint.showAgeHint(act, 0);
        idle(20000);
        assertTrue(last() instanceof AgeHint.AgeHintBtn);
    }

    @Test
    public void tapOnHintOpensAgeHintActivity() {
        AgeHint.showAgeHint(act, 0);
        idle(0);
        touch(last(), MotionEvent.ACTION_DOWN, 1, 1);
        assertOpensHint(AgeHint.ageHintContent);
    }

    @Test
    public void dragMovesHintAndTapOpensActivity() {
        AgeHint.showDragAgeHint(act, 0);
        idle(0);
        View v = last();
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        touch(v, MotionEvent.ACTION_MOVE, 80, 50);
        touch(v, MotionEvent.ACTION_UP, 80, 50);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        // A drag of (80, 50) gives margins (180, 150), consistent with a start at (100, 100); a
        // drag must not open the activity, while a down and up with no move does.
        assertEquals(180, lp.leftMargin);
        assertEquals(150, lp.topMargin);
        assertNull(shadowOf(act).getNextStartedActivity());
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        touch(v, MotionEvent.ACTION_UP, 0, 0);
        assertOpensHint(AgeHint.ageHintContent);
    }

    int color(String asset) throws Exception {
        // The type value is used as an asset path; its top-left pixel is compared with the shown
        // bitmap to prove the image matches the type set by resetTypeAndHint.
        return BitmapFactory.decodeStream(act.getAssets().open(asset)).getPixel(0, 0);
    }

    @Test
    public void addsHintToFrameLayoutAsResetTypeAndHintSays() throws Exception {
        AgeHint.resetTypeAndHint(AgeHint.type.age16, AgeHint.hints.age16War);
        FrameLayout box = new FrameLayout(act);
        AgeHint.addAgeHint2FrameLayout(act, box);
        ImageView img = (ImageView) box.getChildAt(0);
        assertEquals(color(AgeHint.type.age16), ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0));
        img.performClick();
        assertOpensHint(AgeHint.hints.age16War);
    }
}
