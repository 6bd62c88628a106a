package gamelib.activity;

import android.app.Activity;

//游戏界面的基类，游戏引擎的画面在此之上
public class BaseActivity extends Activity {
}
