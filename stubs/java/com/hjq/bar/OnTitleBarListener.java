// Stand-in for the TitleBar library (com.hjq.bar): the plain name of the listener c.
package com.hjq.bar;

public interface OnTitleBarListener extends c {
}
