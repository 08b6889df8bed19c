package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.util.ValoresCombo;
import br.syvarex.plusmobile.vo.FotosProdutosVO;
import br.syvarex.plusmobile.vo.Produt11VO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.VendedorVO;

import java.util.ArrayList;
import java.util.List;

public class PedidoSelecionarProdutoActivity  extends Activity {
	DBAdapter dbAdapter;
	public VendedorVO vendedor = new VendedorVO();
	private String codigoProduto = "",nomeProduto = "";
	private int inicio = 0, quantidade=50;
	private ProdutosVO produtoEscolhido = null;
	List<ProdutosVO> lista = new ArrayList<ProdutosVO>();
	private ListView listaProdutos = null;
	private List<ProdutosVO> listBuscaProdutos = new ArrayList<ProdutosVO>();
	/**
	 * Assigned on every onCreate.
	 */
	public ProdutoAdapter produtoAdapter;
	/**
	 * Assigned in onCreate; getGrupo and getSubGrupo read this instance's spinners.
	 */
	private	ArrayAdapter<ValoresCombo> spinnerArrayAdapterGrupo;
	private	ArrayAdapter<ValoresCombo> spinnerArrayAdapterSubGrupo;
	private Spinner spGrupo;
	private Spinner spSubGrupo;
	private ArrayList<ValoresCombo> valoresComboGrupo = new ArrayList<>();
	private ArrayList<ValoresCombo> valoresComboSubGrupo = new ArrayList<>();
	EditText txtQuantidade,edt_Preco_Produto_Selecionar;
  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_pedido_selecionar_produto);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_selecionar_produto);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		SharedPreferences sharedPreference = getSharedPreferences("PLUS_PREFERENCES", Context.MODE_PRIVATE);
		// The database used is the one named by the "SELECT_BD" preference, or "" when the
		// preference is missing.
		dbAdapter = new DBAdapter(sharedPreference.getString("SELECT_BD",""));
		
		// This replaces the default VendedorVO. It is null if the caller sent no extra under
		// Constantes.VENDEDOR.
		vendedor = (VendedorVO)getIntent().getSerializableExtra(Constantes.VENDEDOR);
		//Combo
		try{
			//INICIO GRUPO--------
			//Componente identificado
			spGrupo = (Spinner) findViewById(R.id.cboGrupo);
			//Setando o prompt do componente
			spGrupo.setPrompt(Constantes.SELECIONE_OPCAO);
			//Recupera a lista de ValoresCombo
			ArrayList<ValoresCombo> listGrupo = 
				dbAdapter.buscaGrupoSubGrupo(true);
			// The combo lists are filled once per onCreate. Each spinner shows its first item
			// until the user picks another.
			valoresComboGrupo.addAll(listGrupo);
			spinnerArrayAdapterGrupo = 
				new ArrayAdapter<ValoresCombo>(this,android.R.layout.simple_spinner_item,valoresComboGrupo);
			spinnerArrayAdapterGrupo.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
			spGrupo.setAdapter(spinnerArrayAdapterGrupo);
			//FIM GRUPO -----------
			
			//INICIO SUB GRUPO--------
			//Componente identificado
			spSubGrupo = (Spinner) findViewById(R.id.cboSubGrupo);
			//Setando o prompt do componente
			spSubGrupo.setPrompt(Constantes.SELECIONE_OPCAO);
			//Recupera a lista de ValoresCombo
			ArrayList<ValoresCombo> listSubGrupo = 
				dbAdapter.buscaGrupoSubGrupo(false);
			valoresComboSubGrupo.addAll(listSubGrupo);
			spinnerArrayAdapterSubGrupo = 
				new ArrayAdapter<ValoresCombo>(this,android.R.layout.simple_spinner_item,valoresComboSubGrupo);
			spinnerArrayAdapterSubGrupo.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
			spSubGrupo.setAdapter(spinnerArrayAdapterSubGrupo);
			//FIM SUB GRUPO -----------
			
		}catch(Exception ex){
			// If loading a combo fails, the activity still opens, because the list setup below is
			// outside this try. A spinner left without items makes later searches fail in getGrupo
			// or getSubGrupo.
			exibirMensagem(Texto.ERRO, ex.getMessage());
			ex.printStackTrace();
		}
		//FIM COMBO
		listaProdutos = (ListView) findViewById(R.id.lView1ProdtSelecionar);
		listaProdutos.setBackgroundColor(Color.WHITE);
		// Single choice mode lets getCheckedItemPosition drive the check marks in getView.
		listaProdutos.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listaProdutos.setOnItemClickListener(onItemClick_List);
		txtQuantidade = (EditText)findViewById(R.id.edt_Quantidade_Produto_Selecionar);
		edt_Preco_Produto_Selecionar = (EditText)findViewById(R.id.edt_Preco_Produto_Selecionar);
		produtoAdapter = new ProdutoAdapter();
		listaProdutos.setAdapter(produtoAdapter);
	}
	
	/**
	 * Metodo que Busca produtos por Codigo, Descrição, Grupo e Subgrupo
	 * quando algumas das opções forem preenchido
	 * @param v
	 */
	public void buscaProdutoPorFiltro(View v){

		EditText edtCodigoProduto = (EditText)findViewById(R.id.edt_Sel_Codigo_Produto_Pesquisar);
		EditText edtNomeProduto = (EditText)findViewById(R.id.edt_Sel_Nome_Produto_Pesquisar);

		codigoProduto = edtCodigoProduto.getText().toString();
		nomeProduto = edtNomeProduto.getText().toString();
		produtoAdapter.clear();
		produtoAdapter.notifyDataSetChanged();
		produtoAdapter.notifyDataSetInvalidated();
		listBuscaProdutos.clear();
		// The old checked position is cleared so it does not mark a row of the new, unrelated
		// result list.
		int itemcheckedPosition = listaProdutos.getCheckedItemPosition();
		listaProdutos.setItemChecked(itemcheckedPosition, false);
		
		try{
			listaProdutos.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// Group and subgroup ids come from whatever the two spinners show right now. If either
			// spinner has no items, its getter throws, and the catch below shows the message
			// instead of a result.
			lista = dbAdapter.buscaProdutosPorFiltro(
				codigoProduto,nomeProduto,null,null,
				0,0,
				getGrupo().getId(),getSubGrupo().getId());
			// The chosen product is cleared before the new results load, so insereProduto and the
			// popups act only on a row from the current search. With a single result, getView sets
			// it again when the row is drawn.
			setProdutoEscolhido(null);
			if(lista.size() > 0 ){
				listaProdutos.setBackgroundColor(Color.WHITE);
				for(ProdutosVO produto : lista){
					produtoAdapter.add(produto);
				}
				produtoAdapter.notifyDataSetChanged();
				listaProdutos.invalidate();
				// Focus moves to the quantity field, the next value needed before inserting.
				txtQuantidade.requestFocus();
				
			}else{
				toastAlert("Nenhum registro encontrado.");
			}
		}catch(Exception ex){
			exibirMensagem("Erro:", ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Metodo que devolve o produto selecionado para a interface chamadora
	 * @param v
	 */
	public void insereProduto(View v){
		ProdutosVO produto = getProdutoEscolhido();//pega o produto selecionado
		// Checks run in a fixed order: product chosen, quantity filled, quantity > 0, price
		// filled, price > 0. The first one that fails focuses its field, shows an alert and stops.
		// Text that parseDouble cannot read, such as "1,5", counts as zero.
		Double quantidadeConvert = 0.00;
		Double precoProdutoConvert = 0.00;
		String quantidade =txtQuantidade.getText().toString();//pega a quantidade
		String precoProduto = edt_Preco_Produto_Selecionar.getText().toString();//pega o preco do produto
		
		//Caso o produto seja null sera informado q ele deve ser selecionado
		if(produto != null){
			//Caso a quantidade for diferente de vazio
			if(!StringUtil.isEmpty(quantidade)){
				//capturando o valor da quantidade convertido para double
				try {
					quantidadeConvert = Double.parseDouble(quantidade);
				} catch (NumberFormatException e) {
					quantidadeConvert = 0.00;
				}
				//Caso a quantidade for maior que 0 executa o teste do preço
				if(quantidadeConvert > 0){
					//Caso o preço não esteja vazio
					if(!StringUtil.isEmpty(precoProduto)){
						try {
							precoProdutoConvert = Double.parseDouble(precoProduto);
						} catch (NumberFormatException e) {
							precoProdutoConvert = 0.00;
						}
						// On success the result code is 1, and the extras are keyed "codProduto",
						// "descProduto", "quatidade" and "precoProduto". The caller must read
						// exactly these keys, spelling included. Quantity and price are sent as
						// Double.
						if( precoProdutoConvert > 0){
							//Instanciando um objeto intent para retorna os valor do produto para
							//a interface chamadora
							Intent i = new Intent();
							//Inserindo o codigo do produto no objeto Intent
							i.putExtra("codProduto", produto.getCodigo_pro());
							//Inserindo a descricao no objeto Intent
							i.putExtra("descProduto",produto.getDescri_pro());
							//Inserindo a quantidade no objeto Intent
							i.putExtra("quatidade", quantidadeConvert);
							//Inserindo o preco no objeto Intent
							i.putExtra("precoProduto", precoProdutoConvert);
							//informando o resultado para enviar o objeto para a interface chamadora
							setResult(1, i);
							//Encerrando a interface
							finish();
						}else{
							//Preco igual ou menor que zero
							edt_Preco_Produto_Selecionar.requestFocus();
							exibirMensagemAlerta(Texto.ERRO,Texto.SELECIONE_PRODUTO_PRECO_MAIOR);
						}
					}else{
						//caso o preco esteja vazio
						edt_Preco_Produto_Selecionar.requestFocus();
						exibirMensagemAlerta(Texto.ERRO,Texto.SELECIONE_PRODUTO_PRECO);
					}
				}else{
					//Caso a quantidade for menor ou igual a zero
					txtQuantidade.requestFocus();
					exibirMensagemAlerta(Texto.ERRO,Texto.SELECIONE_PRODUTO_QUANTIDADE_MAIOR);
				}
			}else{
				//Caso a quantidade for vazio
				txtQuantidade.requestFocus();
				exibirMensagemAlerta(Texto.ERRO,Texto.SELECIONE_PRODUTO_QUANTIDADE);
			}
		}else{
			exibirMensagemAlerta(Texto.ERRO,Texto.SELECIONE_PRODUTO);
		}
	}
	
	/**
	 * Metodo para exibir as fotos disponiveis para relaciondo o produto em questâo 
	 * @param v
	 */
	public void popupFotosProduto(View v){
		ProdutosVO produto = getProdutoEscolhido();
		
		if(produto != null){
			try{
				LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				// A null product code throws here, and the catch shows it as an error dialog.
				List<FotosProdutosVO> fotosProdutos = dbAdapter.buscaFotosProdutos(
						produto.getCodigo_pro().toString());
				// With no photos, a toast is shown and no dialog opens.
				if(fotosProdutos.size() > 0){
					//Criando uma nova janela
					final Dialog popUpFotosPodutos = new Dialog(this);
					//Requisitando o ícone à esquerda do título
					popUpFotosPodutos.requestWindowFeature(Window.FEATURE_LEFT_ICON);
					//Definindo o layout da janela
					popUpFotosPodutos.setContentView(R.layout.popup_produto_fotos);
					//Definindo o título da janela
					popUpFotosPodutos.setTitle(Texto.FOTOS);
					//Pegando referência do botão de fechar a janela
					final Button btnFechar = (Button)popUpFotosPodutos.findViewById(R.id.btn_Fechar_Fotos_PopUp);
					
					LinearLayout LImagens = (LinearLayout)popUpFotosPodutos.findViewById(R.id.linearLayoutFotos);
					// The container is emptied first so only this product's photos appear.
					LImagens.removeAllViews();
					
					// One row is inflated per stored photo. BitmapFactory returns null for bytes
					// it cannot decode, and the ImageView then shows no image.
					for(final FotosProdutosVO foto : fotosProdutos){
						final View linhaLista = li.inflate(R.layout.list_result_fotos, null); 
						final ImageView imgProduto = (ImageView)linhaLista.findViewById(R.id.imgFotoProduto);
						//Recuperando o vetor de byte codificado e transformando em imagem
						Bitmap imagemDb = BitmapFactory.decodeByteArray(
								foto.getImagem_img(), 0,
								foto.getImagem_img().length);
						//Setando o objeto imagem no ImageView
						imgProduto.setImageBitmap(imagemDb);
						
						LImagens.addView(linhaLista);
						
					}
					
					//Atribuíndo evento click ao botão de fechar janela
					btnFechar.setOnClickListener(new Button.OnClickListener(){
						public void onClick(View v){
							//Fechando a janela
							popUpFotosPodutos.dismiss();
						}
					});
					
					//Carregando um ícone para a janela
					popUpFotosPodutos.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,R.mipmap.ico_foto_produto);
					
					//Exibindo a janela
					popUpFotosPodutos.show();
				}else{
					toastAlert(Texto.NENHUM_FOTO);
				}
			}catch(Exception ex){
				exibirMensagem(Texto.ERRO, ex.getMessage());
				ex.printStackTrace();
			}
		}else{
			toastAlert(Texto.SELECIONE_PRODUTO);
		}
	}
	
	/**
	 * Metodo para exibir os precos do produto selecionado
	 * @param v
	 */
	public void popupPrecosProduto(View v){
		// This shows 30 label/value pairs: the labels from buscaLabelProduto and the values pven01
		// to pven30 of the chosen product.
		ProdutosVO pr = getProdutoEscolhido();
		//Caso o produto for diferente de null
		if(pr != null){
			//Recupera objeto que consegue manipular um XML como Objeto
			LayoutInflater li = (LayoutInflater) PedidoSelecionarProdutoActivity.this.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			
			//Inflando o Layout
			View layout = li.inflate(R.layout.popup_produto_detalhes, null);
			
			//Pegando referência dos TextViews //da Coluna "Label"
			TextView tv_Label_pven01 = (TextView)layout.findViewById(R.id.tv_Label_pven01_pr1);
			TextView tv_Label_pven02 = (TextView)layout.findViewById(R.id.tv_Label_pven02_pr1);
			TextView tv_Label_pven03 = (TextView)layout.findViewById(R.id.tv_Label_pven03_pr1);
			TextView tv_Label_pven04 = (TextView)layout.findViewById(R.id.tv_Label_pven04_pr1);
			TextView tv_Label_pven05 = (TextView)layout.findViewById(R.id.tv_Label_pven05_pr1);
			TextView tv_Label_pven06 = (TextView)layout.findViewById(R.id.tv_Label_pven06_pr1);
			TextView tv_Label_pven07 = (TextView)layout.findViewById(R.id.tv_Label_pven07_pr1);
			TextView tv_Label_pven08 = (TextView)layout.findViewById(R.id.tv_Label_pven08_pr1);
			TextView tv_Label_pven09 = (TextView)layout.findViewById(R.id.tv_Label_pven09_pr1);
			TextView tv_Label_pven10 = (TextView)layout.findViewById(R.id.tv_Label_pven10_pr1);
			TextView tv_Label_pven11 = (TextView)layout.findViewById(R.id.tv_Label_pven11_pr1);
			TextView tv_Label_pven12 = (TextView)layout.findViewById(R.id.tv_Label_pven12_pr1);
			TextView tv_Label_pven13 = (TextView)layout.findViewById(R.id.tv_Label_pven13_pr1);
			TextView tv_Label_pven14 = (TextView)layout.findViewById(R.id.tv_Label_pven14_pr1);
			TextView tv_Label_pven15 = (TextView)layout.findViewById(R.id.tv_Label_pven15_pr1);
			TextView tv_Label_pven16 = (TextView)layout.findViewById(R.id.tv_Label_pven16_pr1);
			TextView tv_Label_pven17 = (TextView)layout.findViewById(R.id.tv_Label_pven17_pr1);
			TextView tv_Label_pven18 = (TextView)layout.findViewById(R.id.tv_Label_pven18_pr1);
			TextView tv_Label_pven19 = (TextView)layout.findViewById(R.id.tv_Label_pven19_pr1);
			TextView tv_Label_pven20 = (TextView)layout.findViewById(R.id.tv_Label_pven20_pr1);
			TextView tv_Label_pven21 = (TextView)layout.findViewById(R.id.tv_Label_pven21_pr1);
			TextView tv_Label_pven22 = (TextView)layout.findViewById(R.id.tv_Label_pven22_pr1);
			TextView tv_Label_pven23 = (TextView)layout.findViewById(R.id.tv_Label_pven23_pr1);
			TextView tv_Label_pven24 = (TextView)layout.findViewById(R.id.tv_Label_pven24_pr1);
			TextView tv_Label_pven25 = (TextView)layout.findViewById(R.id.tv_Label_pven25_pr1);
			TextView tv_Label_pven26 = (TextView)layout.findViewById(R.id.tv_Label_pven26_pr1);
			TextView tv_Label_pven27 = (TextView)layout.findViewById(R.id.tv_Label_pven27_pr1);
			TextView tv_Label_pven28 = (TextView)layout.findViewById(R.id.tv_Label_pven28_pr1);
			TextView tv_Label_pven29 = (TextView)layout.findViewById(R.id.tv_Label_pven29_pr1);
			TextView tv_Label_pven30 = (TextView)layout.findViewById(R.id.tv_Label_pven30_pr1);
			
			//Pegando referência dos TextViews //da Coluna "Valor"
			TextView tv_Vlr_pven01 = (TextView)layout.findViewById(R.id.tv_Vlr_pven01_pr1);
			TextView tv_Vlr_pven02 = (TextView)layout.findViewById(R.id.tv_Vlr_pven02_pr1);
			TextView tv_Vlr_pven03 = (TextView)layout.findViewById(R.id.tv_Vlr_pven03_pr1);
			TextView tv_Vlr_pven04 = (TextView)layout.findViewById(R.id.tv_Vlr_pven04_pr1);
			TextView tv_Vlr_pven05 = (TextView)layout.findViewById(R.id.tv_Vlr_pven05_pr1);
			TextView tv_Vlr_pven06 = (TextView)layout.findViewById(R.id.tv_Vlr_pven06_pr1);
			TextView tv_Vlr_pven07 = (TextView)layout.findViewById(R.id.tv_Vlr_pven07_pr1);
			TextView tv_Vlr_pven08 = (TextView)layout.findViewById(R.id.tv_Vlr_pven08_pr1);
			TextView tv_Vlr_pven09 = (TextView)layout.findViewById(R.id.tv_Vlr_pven09_pr1);
			TextView tv_Vlr_pven10 = (TextView)layout.findViewById(R.id.tv_Vlr_pven10_pr1);
			TextView tv_Vlr_pven11 = (TextView)layout.findViewById(R.id.tv_Vlr_pven11_pr1);
			TextView tv_Vlr_pven12 = (TextView)layout.findViewById(R.id.tv_Vlr_pven12_pr1);
			TextView tv_Vlr_pven13 = (TextView)layout.findViewById(R.id.tv_Vlr_pven13_pr1);
			TextView tv_Vlr_pven14 = (TextView)layout.findViewById(R.id.tv_Vlr_pven14_pr1);
			TextView tv_Vlr_pven15 = (TextView)layout.findViewById(R.id.tv_Vlr_pven15_pr1);
			TextView tv_Vlr_pven16 = (TextView)layout.findViewById(R.id.tv_Vlr_pven16_pr1);
			TextView tv_Vlr_pven17 = (TextView)layout.findViewById(R.id.tv_Vlr_pven17_pr1);
			TextView tv_Vlr_pven18 = (TextView)layout.findViewById(R.id.tv_Vlr_pven18_pr1);
			TextView tv_Vlr_pven19 = (TextView)layout.findViewById(R.id.tv_Vlr_pven19_pr1);
			TextView tv_Vlr_pven20 = (TextView)layout.findViewById(R.id.tv_Vlr_pven20_pr1);
			TextView tv_Vlr_pven21 = (TextView)layout.findViewById(R.id.tv_Vlr_pven21_pr1);
			TextView tv_Vlr_pven22 = (TextView)layout.findViewById(R.id.tv_Vlr_pven22_pr1);
			TextView tv_Vlr_pven23 = (TextView)layout.findViewById(R.id.tv_Vlr_pven23_pr1);
			TextView tv_Vlr_pven24 = (TextView)layout.findViewById(R.id.tv_Vlr_pven24_pr1);
			TextView tv_Vlr_pven25 = (TextView)layout.findViewById(R.id.tv_Vlr_pven25_pr1);
			TextView tv_Vlr_pven26 = (TextView)layout.findViewById(R.id.tv_Vlr_pven26_pr1);
			TextView tv_Vlr_pven27 = (TextView)layout.findViewById(R.id.tv_Vlr_pven27_pr1);
			TextView tv_Vlr_pven28 = (TextView)layout.findViewById(R.id.tv_Vlr_pven28_pr1);
			TextView tv_Vlr_pven29 = (TextView)layout.findViewById(R.id.tv_Vlr_pven29_pr1);
			TextView tv_Vlr_pven30 = (TextView)layout.findViewById(R.id.tv_Vlr_pven30_pr1);
			Produt11VO produt11VO;
			try{
				// All 30 labels come from one row, and each gets Texto.DOIS_PONTOS appended. A
				// null label prints as "null". A null price makes toString throw, and the catch
				// stops filling, so later fields keep their layout text. The dialog below is still
				// shown, because it is built after the catch.
				produt11VO = dbAdapter.buscaLabelProduto();
				//Passando os valores de descrição			
				tv_Label_pven01.setText(produt11VO.getCt01pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven02.setText(produt11VO.getCt02pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven03.setText(produt11VO.getCt03pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven04.setText(produt11VO.getCt04pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven05.setText(produt11VO.getCt05pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven06.setText(produt11VO.getCt06pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven07.setText(produt11VO.getCt07pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven08.setText(produt11VO.getCt08pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven09.setText(produt11VO.getCt09pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven10.setText(produt11VO.getCt10pv_p11()+Texto.DOIS_PONTOS);
		
				tv_Label_pven11.setText(produt11VO.getCt11pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven12.setText(produt11VO.getCt12pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven13.setText(produt11VO.getCt13pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven14.setText(produt11VO.getCt14pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven15.setText(produt11VO.getCt15pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven16.setText(produt11VO.getCt16pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven17.setText(produt11VO.getCt17pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven18.setText(produt11VO.getCt18pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven19.setText(produt11VO.getCt19pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven20.setText(produt11VO.getCt20pv_p11()+Texto.DOIS_PONTOS);
		
				tv_Label_pven21.setText(produt11VO.getCt21pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven22.setText(produt11VO.getCt22pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven23.setText(produt11VO.getCt23pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven24.setText(produt11VO.getCt24pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven25.setText(produt11VO.getCt25pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven26.setText(produt11VO.getCt26pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven27.setText(produt11VO.getCt27pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven28.setText(produt11VO.getCt28pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven29.setText(produt11VO.getCt29pv_p11()+Texto.DOIS_PONTOS);
				tv_Label_pven30.setText(produt11VO.getCt30pv_p11()+Texto.DOIS_PONTOS);
				
				//Passando os Valores	
				tv_Vlr_pven01.setText(pr.getPven01_pr1().toString());
				tv_Vlr_pven02.setText(pr.getPven02_pr1().toString());
				tv_Vlr_pven03.setText(pr.getPven03_pr1().toString());
				tv_Vlr_pven04.setText(pr.getPven04_pr1().toString());
				tv_Vlr_pven05.setText(pr.getPven05_pr1().toString());
				tv_Vlr_pven06.setText(pr.getPven06_pr1().toString());
				tv_Vlr_pven07.setText(pr.getPven07_pr1().toString());
				tv_Vlr_pven08.setText(pr.getPven08_pr1().toString());
				tv_Vlr_pven09.setText(pr.getPven09_pr1().toString());
				tv_Vlr_pven10.setText(pr.getPven10_pr1().toString());
				
				tv_Vlr_pven11.setText(pr.getPven11_pr1().toString());
				tv_Vlr_pven12.setText(pr.getPven12_pr1().toString());
				tv_Vlr_pven13.setText(pr.getPven13_pr1().toString());
				tv_Vlr_pven14.setText(pr.getPven14_pr1().toString());
				tv_Vlr_pven15.setText(pr.getPven15_pr1().toString());
				tv_Vlr_pven16.setText(pr.getPven16_pr1().toString());
				tv_Vlr_pven17.setText(pr.getPven17_pr1().toString());
				tv_Vlr_pven18.setText(pr.getPven18_pr1().toString());
				tv_Vlr_pven19.setText(pr.getPven19_pr1().toString());
				tv_Vlr_pven20.setText(pr.getPven20_pr1().toString());
				
				tv_Vlr_pven21.setText(pr.getPven21_pr1().toString());
				tv_Vlr_pven22.setText(pr.getPven22_pr1().toString());
				tv_Vlr_pven23.setText(pr.getPven23_pr1().toString());
				tv_Vlr_pven24.setText(pr.getPven24_pr1().toString());
				tv_Vlr_pven25.setText(pr.getPven25_pr1().toString());
				tv_Vlr_pven26.setText(pr.getPven26_pr1().toString());
				tv_Vlr_pven27.setText(pr.getPven27_pr1().toString());
				tv_Vlr_pven28.setText(pr.getPven28_pr1().toString());
				tv_Vlr_pven29.setText(pr.getPven29_pr1().toString());
				tv_Vlr_pven30.setText(pr.getPven30_pr1().toString());
			}catch(Exception ex){
				exibirMensagem("Erro: ",ex.getMessage());
				ex.printStackTrace();
			}
			
			//Instanciando um objeto AlertDialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			//Setando o Layout que será inserido no AlertDialog
			builder.setView(layout);
			
			//Listener de Click para o Botão OK com o texto Ok
			builder.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//Fechando o AlertDialog
					dialog.dismiss();
				}
			});
			
			//Recuperando o objeto do tipo AlertDialog criado nas linhas acima
			AlertDialog alert = builder.create();
			
			//Referência do Icone que será exibido no AlertDialog
			alert.setIcon(R.mipmap.ico_produtos);
			
			//Definindo um título para o AlertDialog
			alert.setTitle(Texto.PRECO_PRODUTO);
			
			//Exibir o AlertDialog
			alert.show();
		}else{//Caso o usuário não tenha escolhido nenhum produto
			toastAlert(Texto.SELECIONE_PRODUTO);
		}
	}
	
	private void setTxtQuantidade(int quantidade){
		txtQuantidade.setText(quantidade);
	}
	
	/**
	 * The adapter is built over listBuscaProdutos itself, and add, remove and getView all work on
	 * that same list. Any change to listBuscaProdutos is therefore a change to what the ListView
	 * shows, and it needs notifyDataSetChanged.
	 */
	private class ProdutoAdapter extends ArrayAdapter<ProdutosVO>{
		ProdutoAdapter(){
			super(getApplicationContext(),R.layout.list_result_produtos_selecionar,listBuscaProdutos);
		}
		
		@Override
		public void add(ProdutosVO object) {
			listBuscaProdutos.add(object);
			notifyDataSetChanged();
		}
		
		public void remove(int index) {
			listBuscaProdutos.remove(index);
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int pos,View v,ViewGroup parent){
			// Rows are reused, so text, background and check state are all set again on every call
			// rather than only when the view is new.
			if(v == null){
				LayoutInflater inflater = getLayoutInflater();
				v = inflater.inflate(R.layout.list_result_produtos_selecionar,parent,false);
			}
			
			v.setBackgroundColor(Color.WHITE);
			ProdutosVO produto = listBuscaProdutos.get(pos);
			//capturando a Descricao do Produto a Ser Exibida
			TextView tv_Descri_Pro = (TextView)
					v.findViewById(R.id.tv_result_Produto_selecionar);
			//capturando o preco do produto Produto a Ser Exibida
			TextView tv_preco_pro = (TextView)
					v.findViewById(R.id.tv_result_Produto_selecionar21);
			//capturando o Saldo do Produto a Ser Exibida
			TextView tv_saldo_pro = (TextView)
					v.findViewById(R.id.tv_result_Produto_selecionar22);
			
			//capturando o controle de seleção
			CheckedTextView checkProduto = (CheckedTextView)v.findViewById(R.id.radioProdutos);
			
			//Passando o valor da descrição para o TextView da Descricao
			tv_Descri_Pro.setText(StringUtil.trim(produto.getCodigo_pro()+
					" - "+produto.getDescri_pro()));
			//Passando o valor do preco para o tv_preco_pro
			tv_preco_pro.setText(StringUtil.trim("Pre\u00e7o: " + 
					produto.getPven01_pr1()));
			//Passando o valor do saldo para o tv_saldo_pro
			tv_saldo_pro.setText(StringUtil.trim("Saldo: " + 
					produto.getSaldos_est()));
			
			// With more than one result the check mark follows the ListView's checked position.
			// With exactly one result, drawing that row also makes it the chosen product and fills
			// the price field, so a single hit needs no tap. Later redraws of that row keep the
			// price the user typed.
			if(listBuscaProdutos.size() > 1){
				//Caso a posicao da linaha e a mesma da posicao selecionada
				if(listaProdutos.getCheckedItemPosition() == pos){
					checkProduto.setChecked(true);
				}else{
					checkProduto.setChecked(false);
				}
			}else{
				
				if(getProdutoEscolhido() != listBuscaProdutos.get(pos)){
					setProduto(listBuscaProdutos.get(pos));
				}
				checkProduto.setChecked(true);
			}
			return v;
		}
	}
	
	//Atribuindo evento de click ao ListView de produtos
		AdapterView.OnItemClickListener onItemClick_List = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The redraw comes first so every row's check mark is recomputed from the new
				// checked position. setProduto then stores the tapped product and copies its first
				// price into the price field.
				produtoAdapter.notifyDataSetChanged();
				setProduto(listBuscaProdutos.get(position));
			}
		};
		
		/**
		 * Método privado que exibe em um toast o código de produto pesquisado
		 * @param codigo
		 */
		private void ExibeDialogListaSerial(Long codigo){
			toastOk("-->" + codigoProduto);
		}
		


		/**
		 * Método para exibir mensagem do tipo Dialog
		 * @param titulo
		 * @param mensagem
		 */
		public void exibirMensagem(String titulo,String mensagem){//mensagem simples
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(titulo);
			builder.setMessage(mensagem);
			// A null listener still closes the dialog when Ok is pressed.
			builder.setNeutralButton("Ok",null);
			builder.show();
		}
		
		/**
		 * Método para exibir mensagem do tipo Dialog de Alerta
		 * @param titulo
		 * @param mensagem
		 */
		public void exibirMensagemAlerta(String titulo,String mensagem){//mensagem simples
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(titulo);
			builder.setMessage(mensagem);
			builder.setIcon(R.mipmap.ico_alert_erro);
			builder.setNeutralButton("Ok",null);
			builder.show();
		}
		
		/**
		 * Metodo para exibir uma mensagem no estilo toast Ok
		 * @param texto
		 */
		private void toastOk(String texto){			
			//Recuperar o arquivo xml que gerara o layout do Toast			
			LayoutInflater inflater = getLayoutInflater();
			View view_info_toast =
				inflater.inflate(R.layout.toastcustomok,(ViewGroup)findViewById(R.id.toastcustom));
			
			
			TextView textToast = (TextView) view_info_toast.findViewById(R.id.texttoast);
			//Passando o texto recebido por parametro para o textView do Toast customizado
			textToast.setText(texto);
			
			// This is a custom-view toast shown for Toast.LENGTH_LONG. The layout passes only the
			// text.
			Toast toast = new Toast(getBaseContext());
			toast.setView(view_info_toast);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
		/**
		 * Metodo para exibir uma mensagem no estilo toast alerta
		 * @param texto
		 */
		private void toastAlert(String texto){			
			//Recuperando o arquivo xml que gerara o layout do Toast			
			LayoutInflater inflater = getLayoutInflater();
			View view_info_toast =
				inflater.inflate(R.layout.toastcustomalert,(ViewGroup)findViewById(R.id.toastcustom));
			//Recuperando referência do componente TextView do layout do Toast para passar o texto
			TextView textToast = (TextView) view_info_toast.findViewById(R.id.texttoast);
			//Passando o texto recebido por parametro para o textView do Toast customizado
			textToast.setText(texto);
			// This is the same as toastOk except for the alert layout.
			Toast toast = new Toast(getBaseContext());
			toast.setView(view_info_toast);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
		//Setando o produto selecionado no ListView de produtos
		public void setProduto(ProdutosVO produtoSelecionado){
			try{
				//setando o produtoSelecionado no campo global produtoEscolhido;
				setProdutoEscolhido(produtoSelecionado);
				// The product is stored before the price is written, so it stays chosen even if
				// its first price is null and toString throws here. The price field starts with
				// the same first price the list shows as "Preço". The user may edit it, and
				// insereProduto sends whatever is in the field.
				edt_Preco_Produto_Selecionar.setText(produtoSelecionado.getPven01_pr1().toString());
			}catch(Exception ex){
				exibirMensagem("Erro:", ex.getMessage());
				ex.printStackTrace();
			}
		}
		
		//Metodo para setar o produto escolhido que sera usado no popUpPrecosProduto(View v)
		public void setProdutoEscolhido(ProdutosVO produtoEscolhido){
			// This is null until a row is tapped or a single result is drawn, and it is reset to
			// null at the start of every search.
			this.produtoEscolhido = produtoEscolhido;
		}
		
		//Metodo para recuperar o produto escolhido no metodo popUpPrecosProduto(View v)
		public ProdutosVO getProdutoEscolhido(){
			return produtoEscolhido;
		}


		/**
		 * Metodo que recupera o grupo setado no spinner
		 * @return
		 */
		public ValoresCombo getGrupo(){
			// This relies on onCreate having set the spinner and adapter. With no items,
			// getSelectedItemPosition returns -1 and getItem throws IndexOutOfBoundsException.
			int iTipo = spGrupo.getSelectedItemPosition();//pega a posicao do item selecionado no combo 
			return spinnerArrayAdapterGrupo.getItem(iTipo);//retorna o grupo selecionado
		}
		
		/**
		 * Metodo que recupera o sub grupo setado no spinner
		 * @return
		 */
		public ValoresCombo getSubGrupo(){
			int iTipo = spSubGrupo.getSelectedItemPosition();//pega a posicao do item selecionado no combo 
			return spinnerArrayAdapterSubGrupo.getItem(iTipo);//retorna o sub grupo selecionado
		}
		
}
