/*
 * Maps a resource type and name to its id: first through Resources.getIdentifier. If that gives
 * nothing, it reads the static field from the matching nested class of the app package's R, found
 * by the part of its name after "$" (for example "layout" from R$layout). It returns 0 when both
 * lookups fail, with any reflection failure only printed.
 */
package com.valmevik.cattaskcore.h5game;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
    public static int getResourceId(Context context, String resType, String resName) {
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(resName, resType, context.getPackageName());
        if (identifier > 0) {
            return identifier;
        }
        try {
            // 得到该R.java文件下的所有类
            Class<?> localClass = Class.forName(packageName + ".R");
            Class<?>[] arrayOfClass = localClass.getClasses();
            Class<?> resClass = null;
            for (Class<?> cls : arrayOfClass) {
                String resTypeCls = cls.getName().split("\\$")[1];
                if (resTypeCls.equals(resType)) {
                    resClass = cls;
                    break;
                }
            }
            if (resClass != null) {
                identifier = resClass.getField(resName).getInt(resClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return identifier;
    }
}
