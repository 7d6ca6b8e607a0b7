package com.privovio.superdaytraderk.utils

import java.io.File

/**
 * 刪除檔案 (存在時)
 */
fun File.deleteIfExist() {
    if (exists()) delete()
}

/**
 * @return true when the file is smaller than [limitByte]; a missing file has size 0.
 */
fun File.isSizeLessThan(limitByte: Long): Boolean = length() < limitByte
