package app.di3

import com.sky.sport.di.loginSerializers
import login.LoginService
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.module

object LoginModule {

    val module: Module = module {

        // single keeps one shared instance per Koin container, registered under the
        // loginSerializers qualifier.
        single<LoginService>(loginSerializers) { new(::LoginService) }

    }
}
