// Stand-in for the Baidu Panorama SDK's PanoramaViewListener (the app's listener takes no calls from the stand-in).
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
}
