package app.session2;

import analytics.Analytics;

import java.util.List;

import app.navigation4.ModalContent;

import com.sky.sport.group.destinations.domain.LoginDestinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SessionListener {

  /**
   * Both message callbacks receive the event together with a completion argument.
   */
  void onMessageReceived(Analytics event, kotlin.jvm.functions.Function0 complete);

  void onMessageSent(Analytics event, kotlin.jvm.functions.Function0 complete);

  void clear();

  boolean validate(List events);

  ModalContent getSession();

  void setSession(ModalContent modalContent);

  void onLogout();

  /**
   * Starts signing in from a prompt: the login analytics go with it, and the login destination it
   * picks is handed to navigate.
   */
  void startLogin(Analytics analytics, Function1<? super LoginDestinations, Unit> navigate);

  /** Takes the footer action the user picked on the onboarding sheet (app/login/compose/PageSheetContent). */
  void onItemSelected(actions.Action item);
}
