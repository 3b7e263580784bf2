package app.di3

import com.sky.sport.di.loginSerializers
import com.sky.sport.login.data.LoginService
import com.sky.sport.login.service.LoginServiceImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.module

object LoginModule {

    val module: Module = module {

        // single keeps one shared instance per Koin container, registered under the
        // loginSerializers qualifier; LoginServiceImpl is the class of the LoginService interface.
        single<LoginService>(loginSerializers) { new(::LoginServiceImpl) }

    }
}
