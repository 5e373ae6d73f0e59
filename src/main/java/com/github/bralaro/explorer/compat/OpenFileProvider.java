/*
 * Subclasses the AndroidX FileProvider without adding members, so it behaves exactly like
 * FileProvider under its own class name.
 */
package com.github.bralaro.explorer.compat;

import androidx.core.content.FileProvider;

public class OpenFileProvider extends FileProvider {
}
