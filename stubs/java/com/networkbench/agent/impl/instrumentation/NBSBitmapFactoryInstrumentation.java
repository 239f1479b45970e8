/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
 * (the Tingyun SDK is not served). It hands the decode on to BitmapFactory.
 */
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(pathName, opts);
    }
}
