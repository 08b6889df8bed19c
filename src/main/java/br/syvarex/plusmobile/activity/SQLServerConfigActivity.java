/*
 * Lists the stored SQL Server connection configs and lets the user add, edit or delete them. A tap
 * or a long press opens the same context menu, and onContextItemSelected applies the choice to the
 * row in Posicao. Edit starts SQLServerNewActivity with request ALTERAR, and delete removes the
 * config at once; new entries start from InserirSQLServerConfig with request INCLUIR. After each
 * return or delete, limparValores reloads configList and refills LoginActivity's static combo
 * values and spinner adapter, so the login screen reflects the change.
 */
package br.syvarex.plusmobile.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.android.SQLServerConfigAdapter;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.dao.SQLServer;
import br.syvarex.plusmobile.util.ValoresCombo;

import java.util.ArrayList;
import java.util.List;

public class SQLServerConfigActivity  extends ListActivity {
  
	/**
	 * These codes are both the request codes and the tipo extras sent to SQLServerNewActivity;
	 * menu item id 2 means delete.
	 */
	private static final int INCLUIR = 0;
	private static final int ALTERAR = 1;
	DBAdapterPdadosConfig dbPdadosConfig  = new DBAdapterPdadosConfig();
	
	SQLServerConfigAdapter adapter;
	List<SQLServer> configList  = new ArrayList<SQLServer>();
	/**
	 * Set from the menu info when the menu opens, on a tap or a long press. onContextItemSelected
	 * reads the row from here.
	 */
	int Posicao = 0;	
  
   
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	setContentView(R.layout.activity_sqlserver_config);
    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_sqlserver);
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	
    	// If loading fails, the error is only printed and the screen opens over an empty list.
    	try{
    		configList = dbPdadosConfig.obterPdadosConfig();
        } catch (Exception e1) {
			e1.printStackTrace();
		}
		
		adapter = new SQLServerConfigAdapter(this, configList);
		setListAdapter(adapter);
		registerForContextMenu(getListView());
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// Reads the row the menu was opened for; the item ids are those added in
    	// onCreateContextMenu.
    	SQLServer item_cx = (SQLServer) getListAdapter().getItem(Posicao);
    	int opcao = item.getItemId();
    	
    	if(opcao == ALTERAR) {
    		Intent intent = new Intent(this, SQLServerNewActivity.class);
			intent.putExtra("tipo", ALTERAR);
			intent.putExtra("Item", item_cx);
			this.startActivityForResult(intent,ALTERAR);
    	}    	
    	else if(opcao == 2) {
    		try{
    			dbPdadosConfig.apagaPdadosConfigPorId(item_cx.getId());
    			limparValores();

    		} catch(Exception e){
    			e.printStackTrace();
    		}
    		// Called even when the delete or the reload threw.
    		adapter.notifyDataSetChanged();
    	}
		return true;   	
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
    	try{
        	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
    		menu.setHeaderTitle("Selecione:");
    		menu.add(0, ALTERAR, 1, "Editar");
        	menu.add(0, 2, 2, "Excluir");
        	Posicao = info.position;
    		
    	}catch(Exception e){
			e.printStackTrace();
		}		
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
    	     
    	Posicao = position;
    	// Opens the edit/delete menu on a plain tap, not only on a long press, for the tapped row.
    	l.showContextMenuForChild(v);
    }

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		
		try{
			limparValores();
		} catch(Exception e){
			e.printStackTrace();
		}
		
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Reloads configs from storage and rebuilds the login combo from them.
	 */
	private void limparValores() throws Exception{
		
		
		// Clears and refills the list object that was handed to the adapter in onCreate;
		// configList itself is never reassigned here.
		configList.clear();
		List<SQLServer> configbd = dbPdadosConfig.obterPdadosConfig();
		
		configList.addAll(configbd);					
		
		// Shared static state of LoginActivity: its spinnerArrayAdapter must already exist. The
		// combo is rebuilt as one id and name pair per config, in load order.
		LoginActivity.getValoresCombo().clear();
		
		for(SQLServer pdadosConfigBD : configbd ){
			LoginActivity.getValoresCombo().add(new ValoresCombo( pdadosConfigBD.getId(), pdadosConfigBD.getNome() ));
		}
		
		LoginActivity.spinnerArrayAdapter.notifyDataSetChanged();
		
		
	}
	
	/**
	 * Opens the form in new mode; when it returns, onActivityResult reloads the list.
	 */
	public void InserirSQLServerConfig(View view) {
		
		try{
			Intent intent = new Intent(this, SQLServerNewActivity.class);
			intent.putExtra("tipo", INCLUIR);
			this.startActivityForResult(intent,INCLUIR);
		}catch(Exception e){
							
			trace("Erro : " + e.getMessage());
			
	}
	}
	

	public void toast(String mensagem){
		Toast toast = Toast.makeText(getApplicationContext(), mensagem, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void trace(String msg) {
		toast(msg);
	}
	
}
