package com.seldatec.base.model

/**
 * One site of the navigation list (/api/pfx/Zcrva): the same row that is stored in Room navigationdata.
 */
typealias NavigationF1ItemDataModel = NavigationF1DataModel
