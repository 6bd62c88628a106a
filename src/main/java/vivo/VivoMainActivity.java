package vivo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import gamelib.GameApi;
import gamelib.activity.BaseActivity;

public class VivoMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoApi.onActivityCreate(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写退出事件
        if (GameApi.onKeyDown(this, keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        if (GameApi.onBackpressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        VivoApi.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        VivoApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VivoApi.onDestroy(this);
    }

    //记录用户触摸抬起的位置
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //ACTION_UP：触摸点离开
            GameApi.mX = (int) ev.getRawX();
            GameApi.mY = (int) ev.getRawY();//全局坐标

        }
        return super.dispatchTouchEvent(ev);
    }

}
