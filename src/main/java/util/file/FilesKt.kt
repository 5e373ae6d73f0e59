package util.file

import java.io.File

/**
 * 获取文件的后缀名
 *
 * 注意: 当文件名称不包含 '.' 的时候, 返回空串
 */
fun File.getExtension(): String {
    return name.substringAfterLast('.', "")
}
