/*
 * Empty FileProvider subclass; all of its behavior comes from FileProvider.
 */
package com.valmevik.cattaskcore.h5game;

import androidx.core.content.FileProvider;

public class XWProvider extends FileProvider {


}
