package com.mivatro.zhenghaoapp.ui.listener;

/**
 * Click on the "add" cell of an image album.
 */
public interface AddImageListener {
    void addImage();
}
