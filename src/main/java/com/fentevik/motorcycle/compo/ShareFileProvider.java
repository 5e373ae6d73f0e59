package com.fentevik.motorcycle.compo;

import androidx.core.content.FileProvider;

/**
 * 分享文件的内容提供者，继承了系统实现的FileProvider
 */
public class ShareFileProvider extends FileProvider {
}
