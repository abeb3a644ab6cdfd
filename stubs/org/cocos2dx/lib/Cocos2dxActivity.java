package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's Java activity: a plain Activity, with no native library and
 * no renderer, so that the host's own onCreate, content views and lifecycle calls run.
 */
public class Cocos2dxActivity extends Activity {
}
