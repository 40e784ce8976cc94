package appmodules

import com.jalviren.screen.funny.pranks.ui.fragment.PlayBrokenViewModel
import com.jalviren.screen.funny.pranks.ui.fragment.RemoveBrokenViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import storage.AuthenticationPreferences
import viewmodel.AirHornViewModel
import viewmodel.AppViewModel
import viewmodel.ElectricViewModel
import viewmodel.StateViewModel
import viewmodel.ThemeViewModel
import viewmodel.VolumeViewModel

/** The screens' view models; a new one is made for each view model store that asks. */
object FeatureModule {
    val module = module {
        viewModel { AppViewModel(get(), get(), AuthenticationPreferences(androidContext())) }
        viewModel { AirHornViewModel(AuthenticationPreferences(androidContext())) }
        viewModel { ThemeViewModel() }
        viewModel { ElectricViewModel(get()) }
        viewModel { VolumeViewModel() }
        viewModel { StateViewModel() }
        viewModel { PlayBrokenViewModel() }
        viewModel { RemoveBrokenViewModel() }
    }
}
