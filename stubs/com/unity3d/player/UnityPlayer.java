// Plain stand-in for the Unity engine, which is not rebuilt here: the activity Unity runs in,
// and UnitySendMessage logging each message under the tag "Unity" instead of delivering it to a
// game object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("Unity", gameObject + "." + method + "(" + argument + ")");
    }
}
