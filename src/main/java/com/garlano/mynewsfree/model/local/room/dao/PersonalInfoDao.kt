/*
 * Reads and writes the single settings row (id 1) in PersonalInfo, joining it to Country and
 * Language to return the selected entries. changeSelectedCountry chooses between two update
 * queries depending on whether a country currently resolves.
 */
package com.garlano.mynewsfree.model.local.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.local.room.entities.Language
import com.garlano.mynewsfree.model.local.room.entities.PersonalInfo

@Dao
abstract class PersonalInfoDao : BaseDao<PersonalInfo>() {

    @Transaction
    @Query("SELECT Country.* FROM PersonalInfo INNER JOIN Country ON PersonalInfo.country_id = Country.id AND PersonalInfo.id = 1 LIMIT 1")
    abstract fun getLiveSelectedCountry(): LiveData<Country>

    @Transaction
    @Query("SELECT Country.* FROM PersonalInfo INNER JOIN Country ON PersonalInfo.country_id = Country.id AND PersonalInfo.id = 1 LIMIT 1")
    abstract fun getSelectedCountry(): Country?

    @Query("SELECT Language.*, code FROM PersonalInfo INNER JOIN Language ON PersonalInfo.selected_language_id = Language.id")
    abstract fun getSelectedLanguage(): Language?

    @Query("SELECT * FROM PersonalInfo WHERE PersonalInfo.id = 1 LIMIT 1")
    abstract fun getPersonalInfo(): PersonalInfo?

    @Query("UPDATE PersonalInfo SET country_id = :countryId WHERE id = 1")
    abstract fun updateSelectedCountryOnNull(countryId: Long)

    /**
     * When country_id is NULL, the != test yields NULL and no row changes, which is why the OnNull
     * variant exists. With country_id 5 and an argument of 5, nothing is written.
     */
    @Query("UPDATE PersonalInfo SET country_id = :countryId WHERE id = 1 AND country_id != :countryId")
    abstract fun updateSelectedCountryOnNotNull(countryId: Long)

    @Query("UPDATE PersonalInfo SET selected_language_id = :id WHERE id = 1")
    abstract fun updateSelectedLanguage(id: Long)

    @Insert
    abstract fun createPersonalInfo(vararg personalInfo: PersonalInfo)

    @Transaction
    open fun changeSelectedCountry(countryId: Long) {
        // let returns the update's Unit, so the elvis branch runs only when no country resolves.
        // That includes the case where country_id points at a missing Country row.
        getSelectedCountry()?.let {
            updateSelectedCountryOnNotNull(countryId)
        } ?: updateSelectedCountryOnNull(countryId)
    }
}
