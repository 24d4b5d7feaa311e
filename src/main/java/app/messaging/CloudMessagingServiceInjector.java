/*
 * Fills four dependency fields of a CloudMessagingService, userUseCase, authService,
 * notificationRepository and schedulerProvider, with one static method per field. Each method only
 * assigns its argument, with no null check, and touches no other field, so the calls may run in
 * any order.
 */
package app.messaging;

import app.repository3.AuthService;
import app.repository3.NotificationRepository;
import app.repository3.UserUseCase;
import app.schedulers.SchedulerProvider;

import ua.lanlefen.digitalassistant.foreground.CloudMessagingService;

public final class CloudMessagingServiceInjector {
  public static void injectUserUseCase(CloudMessagingService instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAuthService(CloudMessagingService instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectNotificationRepository(CloudMessagingService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectSchedulerProvider(CloudMessagingService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
