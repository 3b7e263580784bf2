package playerservice

/** The player service, a single of the player module (app/setup/LambdaDispatcher(2)); no caller uses a member of it yet. */
class PlayerService
