/*
 * A type with no fields or methods, so its instances carry no data.
 */
package com.seldatec.base.model;

public class BlankModel {
}
