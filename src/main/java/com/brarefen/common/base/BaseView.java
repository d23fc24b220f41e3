package com.brarefen.common.base;

/**
 * View side of a screen, called back by its presenter.
 */
public interface BaseView {
}
