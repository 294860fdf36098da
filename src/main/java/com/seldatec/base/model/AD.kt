package com.seldatec.base.model

import java.io.Serializable

/**
 * The ads holder of Config.ads. Nothing in the app reads its content.
 */
class AD : Serializable
