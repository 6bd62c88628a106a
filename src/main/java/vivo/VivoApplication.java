package vivo;

import androidx.multidex.v2.MultiDexApplication;

public class VivoApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        VivoApi.onAppCreate(this);
    }
}
