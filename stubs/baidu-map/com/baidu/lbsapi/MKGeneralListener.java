// Stand-in for the Baidu Panorama SDK's MKGeneralListener (the app's listener takes no calls from the stand-in).
package com.baidu.lbsapi;

public interface MKGeneralListener {
}
