package com.jh.templateinterface.model;

/**
 * A side menu item; DefaultMenuClickHandler does not route it.
 */
public class SideiItemDto {
}
