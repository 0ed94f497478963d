/*
 * Scene object that adds nothing to the inherited transform and motion state.
 */
package com.braravia.tarotgratis.gameobject;

public class ClothObject extends BaseObject {
}
