/*
 * Holds a mutable String-to-String-list HashMap; equality compares the map's current contents.
 */
package com.norribex.admodule.nextgen

import java.util.HashMap

data class BanPickScenario(
    val bannedList: HashMap<String, List<String>>
)
