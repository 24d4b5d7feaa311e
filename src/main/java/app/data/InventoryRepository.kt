package app.data

import io.reactivex.Completable
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse

/**
 * Репозиторий для работы с инвентаризацией.
 */
interface InventoryRepository {

    /**
     * Получить задачи на инвентаризацию
     */
    fun getInventoryTasks(): Observable<InventoryTaskResponse>

    /** Loads the shop's tasks again; getInventoryTasks emits them. */
    fun invalidate(shopId: String): Completable

    /**
     * Обновить информацию по позиции инвентаризации
     * @param subcategoryId Идентификатор подкатегории
     * @param defaultSubcategoryId Идентификатор подкатегории по умолчанию
     * @param updatedItem Обновленная позиция инвентаризации
     * @return Completable: завершение операции или ошибка
     */
    fun updateInventoryItem(subcategoryId: String, defaultSubcategoryId: String?, updatedItem: InventoryCategoryItem): Completable

    /**
     * Завершить инвентаризацию в магазине
     * @param shopId Идентификатор магазина
     * @return Completable: завершение операции или ошибка
     */
    fun completeInventory(shopId: String): Completable

    /**
     * Сохранить категорию инвентаризации
     * @param shopId Идентификатор магазина
     * @param category Объект категории для сохранения
     * @return Completable: завершение операции или ошибка
     */
    fun saveInventoryCategory(shopId: String, category: InventoryCategory): Completable
}
