/*
 * Adds nothing to AndroidX FileProvider; all of its behaviour is inherited.
 */
package com.tormelin.auto.background.cut.weddingphotoeditor.start;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
