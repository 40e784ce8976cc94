/*
 * Fetches the sound categories from DataHost on an IO coroutine as soon as the view model is
 * built, posts them to categories, and makes the first one the chosen category unless one is
 * already set. selectedCategory returns the same object as category, so screens may observe either
 * one.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalviren.screen.funny.pranks.data.model.AirHorn
import com.jalviren.screen.funny.pranks.data.model.Category
import com.jalviren.screen.funny.pranks.data.model.SoundResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.AuthenticationPreferences

/**
 * Funny sounds: the sound categories from the data host, the chosen category (the first one until
 * the user picks another) and the chosen sound in it.
 */
class AirHornViewModel(private val authenticationPreferences: AuthenticationPreferences) : ViewModel() {
    val categories = MutableLiveData<List<Category>>()
    val category = LiveValue<Category>()
    val selectedCategory: LiveValue<Category> get() = category
    val selectedAirHorn = MutableLiveData<AirHorn>()
    val navClassicScreenEvent = LiveEvent<Unit>()

    init {
        loadCategories()
    }

    fun loadCategories() {
        val token = authenticationPreferences.readToken()
        viewModelScope.launch(Dispatchers.IO) {
            val list = DataHost.readJson(DataHost.SOUND_CATEGORIES, token, SoundResponse::class.java)?.categories.orEmpty()
            categories.postValue(list)
            // This check runs on the IO thread after the fetch, so a category chosen before the
            // read finishes is kept. An empty or failed read leaves category unset.
            if (category.value == null) {
                list.firstOrNull()?.let { category.post(it) }
            }
        }
    }

    fun selectAirHorn(airHorn: AirHorn) {
        // This uses setValue, so it must be called on the main thread.
        selectedAirHorn.value = airHorn
    }
}
