package com.evtalor.threebears.utils;

/**
 * 汉字转拼音（A-Z 侧边栏排序用）。
 * 代码里只声明了这个类型的字段（GameAnchorActivity），没有调用任何方法，所以这里没有成员。
 */
public class CharacterParser {
}
