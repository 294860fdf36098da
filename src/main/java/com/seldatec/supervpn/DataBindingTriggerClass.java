/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.seldatec.supervpn;

public class DataBindingTriggerClass{}
